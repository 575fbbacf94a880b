package make.progess.everyday.Lifeassistant;
